package feedback;

/** The in-app feedback module's entry; this app ships without that module, so none is set. */
public interface FeedbackController {
}
