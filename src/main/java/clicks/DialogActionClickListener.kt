package clicks

import app.ui.ActionClickListener

/**
 * The name DashboardFragment gives app.ui.ActionClickListener (1: close the scan sheet, 2: copy).
 */
class DialogActionClickListener(target: Any, mode: Int, payload: Any) : ActionClickListener(target, mode, payload)
