// Stands for androidx.appcompat.app.AppCompatActivity (the name UpdateResponseHandler gives it).
package ui;

public abstract class HostActivity extends g.c_2 {
}
