package app.fragments

import androidx.appcompat.app.ActionBar

// ActionBar's members under the short names ToolbarFragment calls them by.

/** Shows the home (up) affordance. */
fun ActionBar.o() = setDisplayShowHomeEnabled(true)

/** Shows or hides the up arrow. */
fun ActionBar.n(showHomeAsUp: Boolean) = setDisplayHomeAsUpEnabled(showHomeAsUp)

/** Sets the title. */
fun ActionBar.s(title: CharSequence) = setTitle(title)

/** Hides the title. */
fun ActionBar.p() = setDisplayShowTitleEnabled(false)
