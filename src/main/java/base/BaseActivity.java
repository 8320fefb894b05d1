package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The common superclass of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {
}
