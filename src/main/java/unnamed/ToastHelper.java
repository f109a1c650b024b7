/*
 * Shows a long toast of a string resource through the SignupErrors Application, so no Activity is
 * needed.
 */
package unnamed;

import android.widget.Toast;

import com.galdato.randomvideochatadvice.realchatwithgirl.Display_Managers.SignupErrors;

public class ToastHelper {
    public static void show(int textId) {
        Toast.makeText(SignupErrors.getInstance(), textId, Toast.LENGTH_LONG).show();
    }
}
