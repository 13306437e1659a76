/*
 * Shows the about screen, filling in the version label and making the mail and site rows open
 * external apps. It plugs into BaseFragment by overriding injectDependencies, provideLayoutId and
 * setupView. The click listeners are attached in onActivityCreated. Each ContactClickListener
 * reads the address from its on-screen TextView only when clicked, so the current text is what
 * gets used.
 */
package org.selvero.jmessageapp.view.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import org.selvero.jmessageapp.R
import org.selvero.jmessageapp.di.component.FragmentComponent
import org.selvero.jmessageapp.util.NumberUtil
import org.selvero.jmessageapp.view.ui.base.BaseFragment

class AboutFragment: BaseFragment<AboutViewModel>() {

    override fun injectDependencies(fragmentComponent: FragmentComponent) {
        fragmentComponent.inject(this)

    }

    override fun setupView(view: View) {
        // The version string resource is formatted with the literal "1.0", and the result goes
        // through NumberUtil().digitsToPersian before being shown.
        requireView().findViewById<TextView>(R.id.aboutVersion).text= NumberUtil().digitsToPersian(String.format(getString(R.string.version),"1.0"))
    }

    override fun provideLayoutId() = R.layout.about_fragment


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // requireView throws IllegalStateException if the fragment has no view, so these lookups
        // depend on the layout having been created first.
        requireView().findViewById<LinearLayout>(R.id.mailContainer).setOnClickListener(
            ContactClickListener(0, this)
        )
        requireView().findViewById<LinearLayout>(R.id.siteContainer).setOnClickListener(
            ContactClickListener(1, this)
        )
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    // mode 0 opens a mail chooser for the shown address, mode 1 opens the shown site
    internal class ContactClickListener(
        private val mode: Int,
        private val fragment: AboutFragment
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            // Any mode other than 0 or 1 falls through the when, so the click does nothing.
            when (mode) {
                0 -> {
                    val email = Intent(Intent.ACTION_SENDTO).apply {
                        // ACTION_SENDTO with a mailto URI limits the targets to apps that handle
                        // that scheme.
                        data = Uri.fromParts(
                            "mailto",
                            fragment.requireView().findViewById<TextView>(R.id.mail).text.toString(),
                            null
                        )
                        putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.android_application))
                        putExtra(Intent.EXTRA_TEXT, "")
                    }
                    // Wrapping the intent in createChooser makes the system show a picker titled
                    // send_email_title instead of going straight to a default app.
                    fragment.startActivity(Intent.createChooser(email, fragment.getString(R.string.send_email_title)))
                }
                1 -> {
                    fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://" + fragment.requireView().findViewById<TextView>(R.id.site).text.toString())))

                }
            }
        }

    }

}
