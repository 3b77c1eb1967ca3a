/*
 * Copies four Event fields into an Android Bundle under fixed keys. The type, text, user,
 * timestamp and revenue fields are not copied.
 */
package fun.sandstorm.model.event;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

/** Converts an [Event] into a [Bundle] */
public final class EventKt {
  public static final Bundle toBundle(Event event) {
    Intrinsics.checkNotNullParameter(event, "<this>");

    Bundle bundle = new Bundle();

    bundle.putString("ItemId", event.getItem_id());

    bundle.putString("ClientVersion", event.getClient_version());

    Integer clientVersionCode = event.getClient_version_code();

    // The key is written only when the code is non-null, so a missing code stays distinct from
    // zero.
    if (clientVersionCode != null) {
      bundle.putInt("ClientVersionCode", clientVersionCode);
    }

    bundle.putInt("ItemPosition", event.getItem_position());

    return bundle;
  }
}
