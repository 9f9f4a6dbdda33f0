package seemore;

/**
 * The activity component's injector type for one activity (Hilt's generated pattern). It declares
 * no members: I6.ActivityInitTask does the injection.
 */
public interface ActivityInjector {
}
