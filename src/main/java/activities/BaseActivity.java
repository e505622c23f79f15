package activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activity base as the details screen names it; ui.BaseActivity (Hilt) builds on it.
 */
public abstract class BaseActivity
extends AppCompatActivity {
}
