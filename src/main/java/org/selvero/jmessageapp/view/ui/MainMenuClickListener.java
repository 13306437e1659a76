/*
 * Forwards a click to one of three MainActivity methods, chosen by the action number fixed when
 * the listener is built.
 */
package org.selvero.jmessageapp.view.ui;

import android.view.View;

/**
 * One listener class serves three main menu buttons. The action value picks the handler.
 */
public final class MainMenuClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity target;

    public MainMenuClickListener(final int action, final MainActivity target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        // 0 calls selectAbout, 1 selectSearch and 2 selectPayamsTab. Any other value is accepted
        // by the constructor but falls to the default branch and throws when the view is clicked.
        switch (action) {
            case 0: {
                target.selectAbout();
                break;
            }
            case 1: {
                target.selectSearch();
                break;
            }
            case 2: {
                target.selectPayamsTab();
                break;
            }
            default:
                throw new NullPointerException();
        }
    }
}
