// Stand-in for the activities' AndroidX base: hands on to androidx.activity.ComponentActivity.
package a;

import androidx.activity.ComponentActivity;

public class k_2 extends ComponentActivity {
}
