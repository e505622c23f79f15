/*
 * A base fragment that keeps a reference to its hosting MainNavigationActivity and installs a
 * given Toolbar as the activity's support action bar with an up button. mainActivity is only
 * assigned in H, before the superclass call, so subclasses must not read it before H has run.
 */
package app.fragments

import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import h1.g_2 as Fragment
import com.zoho.barcodemanager.MainNavigationActivity

abstract class ToolbarFragment : Fragment() {
    lateinit var mainActivity: MainNavigationActivity
    lateinit var mActionBar: ActionBar

    override fun H(bundle: Bundle?) {
        mainActivity = activity as MainNavigationActivity
        super.H(bundle)
    }

    fun setupToolbar(toolbar: Toolbar, str: String?) {
        (activity as AppCompatActivity).delegate.setSupportActionBar(toolbar)
        // Reads back the action bar that the delegate just built from the toolbar; the !! throws
        // if the activity reports none.
        mActionBar = (activity as AppCompatActivity).supportActionBar!!
        mActionBar.setDisplayShowHomeEnabled(true)
        mActionBar.setDisplayHomeAsUpEnabled(true)
        toolbar.setContentInsetStartWithNavigation(1)
        // A null or empty title hides the title area instead of showing a blank one.
        if (!TextUtils.isEmpty(str)) {
            mActionBar.setTitle(str!!)
        } else {
            mActionBar.setDisplayShowTitleEnabled(false)
        }
        activity?.window?.setSoftInputMode(2)
    }
}
