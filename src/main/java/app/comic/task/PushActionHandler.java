/*
 * Handles a push payload map by its "action" entry. Three actions start a screen from the activity
 * held by app.collections.ActivityTracker, and "home_update" posts an event on the default
 * EventBus. Each branch that opens a screen first checks that its ids are non-empty and then that
 * a current activity exists. If either check fails, the action is dropped without notice. A
 * missing or unknown action does nothing.
 */
package app.comic.task;

import android.content.Context;
import android.content.Intent;

import com.dratedor.oversea.comic.ui.more.SeeMoreActivity;
import com.dratedor.oversea.comic.ui.read.ReadActivity;
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;

public abstract class PushActionHandler {

    public static final LinkedHashMap handlers = new LinkedHashMap();

    public static LinkedHashMap fallbackHandlers = new LinkedHashMap();

    public static void handleAction(Map map) {
        // A map with no "action" entry returns here, before any activity lookup.
        String action = (String) map.get("action");

        if (action == null) {
            return;
        }

        Context context;

        switch (action) {
            case "task_center":
                // Both the holder and what it yields may be null; in either case no screen is
                // started.
                context = app.collections.ActivityTracker.currentActivity == null ? null : app.collections.ActivityTracker.currentActivity.get();
                if (context != null) {
                    Intent intent = new Intent(context, TaskCenterActivity.class);
                    context.startActivity(intent);
                }

                return;
            case "home_look_more":
                String id = (String) map.get("id");
                // A missing or empty id skips the launch; for example, {action=home_look_more,
                // id=""} does nothing.
                if (id != null && id.length() != 0) {
                    context = app.collections.ActivityTracker.currentActivity == null ? null : app.collections.ActivityTracker.currentActivity.get();
                    if (context != null) {
                        Intent intent = new Intent(context, SeeMoreActivity.class);
                        intent.putExtra("id", id);
                        context.startActivity(intent);
                    }
                }

                return;
            case "comic_read":
                String comicId = (String) map.get("comic_id");
                String chapterId = (String) map.get("chapter_id");
                // Both ids must be present and non-empty; if either one fails, the reader is not
                // opened.
                if (comicId != null && comicId.length() != 0
                        && chapterId != null && chapterId.length() != 0) {
                    context = app.collections.ActivityTracker.currentActivity == null ? null : app.collections.ActivityTracker.currentActivity.get();
                    if (context != null) {
                        Intent intent = new Intent(context, ReadActivity.class);
                        intent.putExtra("comic_id", comicId);
                        intent.putExtra("chapter_id", chapterId);
                        // Marks the reader launch as coming from a push notification.
                        intent.putExtra("enter_from", "pushNotification");
                        context.startActivity(intent);
                    }
                }

                return;
            case "home_update":
                // Posting to subscribers needs no current activity, unlike the other branches.
                EventBus.getDefault().post(new B6.BaseEvent(1060, ""));
                return;
            default:
                break;
        }

    }
}
