/*
 * Abstract screen that sets its title from getAppTitle in onCreate. continueFlow runs the
 * subclass's onFlowReady, and canContinue turns false once the screen is finishing.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseMenusActivity extends Activity {
    protected abstract String getAppTitle();

    protected abstract void onFlowReady();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getAppTitle());
    }

    protected boolean canContinue() {
        return !isFinishing();
    }

    protected void continueFlow() {
        onFlowReady();
    }
}
