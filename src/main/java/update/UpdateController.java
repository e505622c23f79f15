package update;

/** Held by ZennonixModule for the update module; updates reach the app through AppUpdateModuleImpl. */
public interface UpdateController {
}
