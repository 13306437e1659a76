package unnamed;

import android.view.View;

import org.selvero.jmessageapp.view.ui.MainActivity;

/**
 * One listener class serves three main menu buttons. The action value picks the handler, and
 * target must be a MainActivity or the cast fails.
 */
public final class MainMenuClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MainMenuClickListener(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (action) {
            case 0: {
                ((MainActivity) target).selectAbout();
                break;
            }
            case 1: {
                ((MainActivity) target).selectSearch();
                break;
            }
            case 2: {
                ((MainActivity) target).selectPayamsTab();
                break;
            }
            // Any action other than 0, 1 or 2 throws a NullPointerException.
            default:
                throw null;
        }
    }
}
