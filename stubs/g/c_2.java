// Stands for androidx.appcompat.app.AppCompatActivity (minified name g.c_2); D() is getSupportFragmentManager.
package g;

import androidx.appcompat.app.AppCompatActivity;

public abstract class c_2 extends AppCompatActivity {
    public h1.t_2 D() {
        return new h1.t_2(getSupportFragmentManager());
    }
}
