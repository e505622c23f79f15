// Stands for play-services-oss-licenses' OssLicensesMenuActivity (served only by Google's own repository): a plain list of the project's libraries.
package com.google.android.gms.oss.licenses;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

public class OssLicensesMenuActivity extends AppCompatActivity {
    public static final String[] LIBRARIES = {
            "AndroidX Activity, AppCompat, Core, Fragment, Lifecycle (Apache License 2.0)",
            "AndroidX ConstraintLayout, RecyclerView, ViewPager2 (Apache License 2.0)",
            "AndroidX Navigation (Apache License 2.0)",
            "AndroidX Room, SQLite (Apache License 2.0)",
            "AndroidX WorkManager (Apache License 2.0)",
            "Material Components for Android (Apache License 2.0)",
            "Dagger and Hilt (Apache License 2.0)",
            "Kotlin Standard Library, kotlinx.coroutines (Apache License 2.0)",
            "Google Play In-App Review, In-App Update (Play Core Software Development Kit Terms of Service)",
            "Google Play services Tasks, Basement (Android Software Development Kit License)",
            "ZXing (Apache License 2.0)",
            "ZXing Android Embedded (Apache License 2.0)",
            "RootBeer (Apache License 2.0)",
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Open source licenses");
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LIBRARIES));
        setContentView(list);
    }
}
