package app.comic.read;

/**
 * The activity component's injector type for ReadActivity (Hilt's generated pattern). It declares
 * no members: I6.ActivityInitTask does the injection.
 */
public interface ReadComponent {
}
