package su.j2e.afcommon;

public class ActivityEvent {

    // The app's activity, handing its lifecycle events on.
    public interface Source {
        void addActivityEventConsumer(IntEventConsumer consumer);
    }
}
