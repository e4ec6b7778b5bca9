package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base class of the app's screens: an AppCompatActivity, whose fragment manager, back-press
 * dispatcher and activity-result registry the screens use.
 */
public abstract class ContextHolder extends AppCompatActivity {
}
