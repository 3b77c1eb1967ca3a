/*
 * Converts Event objects to and from JSON objects with nine keys. When reading, selectName turns
 * each key into an index in the options table, and one typed adapter per value type parses the
 * value. A bitmask tracks which optional keys appeared. If all of them appeared, the plain
 * constructor is called. Otherwise the Kotlin defaults constructor is found once by reflection,
 * cached, and given the mask so it can fill in the missing values. Writing emits all nine keys in
 * a fixed order through the same adapters.
 */
package fun.sandstorm.model.event;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class EventJsonAdapter extends JsonAdapter<Event> {
  private final JsonAdapter<String> stringAdapter;
  private final JsonReader.Options options;
  private final JsonAdapter<String> nullableStringAdapter;
  private final JsonAdapter<Integer> nullableIntAdapter;
  private final JsonAdapter<Integer> intAdapter;
  private final JsonAdapter<Long> longAdapter;
  private final JsonAdapter<Double> doubleAdapter;
  /**
   * Cached after the first lookup; volatile so a reference stored by one thread is visible to
   * others.
   */
  private volatile Constructor<Event> constructorRef;

  public EventJsonAdapter(Moshi moshi) {
    super();
    Intrinsics.checkNotNullParameter(moshi, "moshi");

    // The order of these names fixes the indexes that selectName returns, so it must match the
    // case labels in fromJson.
    this.options =
        JsonReader.Options.of(
            "type",
            "item_id",
            "client_version",
            "client_version_code",
            "item_position",
            "text",
            "user_id",
            "first_time_timestamp",
            "publisher_revenue");

    Set<? extends Annotation> emptySet = Collections.emptySet();

    // The third argument only names the property in error messages. A boxed Integer.class adapter
    // accepts JSON null, while the Integer.TYPE, Long.TYPE and Double.TYPE adapters reject it.
    this.stringAdapter = moshi.adapter(String.class, emptySet, "type");
    this.nullableStringAdapter = moshi.adapter(String.class, emptySet, "item_id");
    this.nullableIntAdapter = moshi.adapter(Integer.class, emptySet, "client_version_code");
    this.intAdapter = moshi.adapter(Integer.TYPE, emptySet, "item_position");
    this.longAdapter = moshi.adapter(Long.TYPE, emptySet, "first_time_timestamp");
    this.doubleAdapter = moshi.adapter(Double.TYPE, emptySet, "publisher_revenue");
  }

  public String toString() {
    return "GeneratedJsonAdapter(Event)";
  }

  @Override
  public Event fromJson(JsonReader reader) throws IOException {
    try {
      Intrinsics.checkNotNullParameter(reader, "reader");
      // These placeholders are passed along even when the key is absent; in that case the mask bit
      // stays set and the constructor replaces them with the declared default.
      Integer itemPosition = 0;
      Long firstTimeTimestamp = 0L;
      Double publisherRevenue = 0.0;
      reader.beginObject();
      // Each cleared bit marks an optional property that was present in the JSON
      int mask = -1;
      String type = null;
      String itemId = null;
      String clientVersion = null;
      Integer clientVersionCode = null;
      String text = null;
      String userId = null;
      while (reader.hasNext()) {
        switch (reader.selectName(this.options)) {
          // Unknown keys are skipped with their values, so extra fields in the input are ignored.
          case -1:
            reader.skipName();
            reader.skipValue();
            break;
          case 0:
            type = this.stringAdapter.fromJson(reader);
            if (type == null) {
              throw Util.unexpectedNull("type", "type", reader);
            }
            break;
          case 1:
            itemId = this.nullableStringAdapter.fromJson(reader);
            // An explicit JSON null still counts as present, so it clears the bit and overrides
            // any default.
            mask &= ~2;
            break;
          case 2:
            clientVersion = this.nullableStringAdapter.fromJson(reader);
            mask &= ~4;
            break;
          case 3:
            clientVersionCode = this.nullableIntAdapter.fromJson(reader);
            mask &= ~8;
            break;
          case 4:
            // A JSON null here fails at once, before the bit is cleared, because the property is a
            // primitive.
            itemPosition = this.intAdapter.fromJson(reader);
            if (itemPosition == null) {
              throw Util.unexpectedNull("item_position", "item_position", reader);
            }
            mask &= ~0x10;
            break;
          case 5:
            text = this.nullableStringAdapter.fromJson(reader);
            mask &= ~0x20;
            break;
          case 6:
            userId = this.nullableStringAdapter.fromJson(reader);
            mask &= ~0x40;
            break;
          case 7:
            firstTimeTimestamp = this.longAdapter.fromJson(reader);
            if (firstTimeTimestamp == null) {
              throw Util.unexpectedNull("first_time_timestamp", "first_time_timestamp", reader);
            }
            mask &= ~0x80;
            break;
          case 8:
            publisherRevenue = this.doubleAdapter.fromJson(reader);
            if (publisherRevenue == null) {
              throw Util.unexpectedNull("publisher_revenue", "publisher_revenue", reader);
            }
            mask &= ~0x100;
            break;
          default:
            break;
        }
      }

      reader.endObject();
      // Clearing all eight bits 1 to 8 removes 2+4+…+256 = 510 from -1, which leaves -511. If only
      // text is absent, bit 0x20 stays set, so the mask is -479 and the reflective path runs.
      if (mask == -511) {
        // All optional properties were present, so no defaults are needed
        if (type == null) {
          // A missing type is reported as a missing property, which differs from the explicit-null
          // error raised while reading.
          throw Util.missingProperty("type", "type", reader);
        }
        return new Event(
            type,
            itemId,
            clientVersion,
            clientVersionCode,
            itemPosition,
            text,
            userId,
            firstTimeTimestamp,
            publisherRevenue);
      }

      Constructor<Event> constructor = this.constructorRef;
      if (constructor == null) {
        // The parameter list must match Event's defaults constructor exactly: the nine fields,
        // then an int mask, then the marker type.
        constructor =
            Event.class.getDeclaredConstructor(
                String.class,
                String.class,
                String.class,
                Integer.class,
                Integer.TYPE,
                String.class,
                String.class,
                Long.TYPE,
                Double.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER);

        this.constructorRef = constructor;
      }

      // The 11 slots are the nine field values, the mask, and a null for the marker parameter.
      Object[] objArr = new Object[11];
      if (type == null) {
        throw Util.missingProperty("type", "type", reader);
      }
      objArr[0] = type;
      objArr[1] = itemId;
      objArr[2] = clientVersion;
      objArr[3] = clientVersionCode;
      objArr[4] = itemPosition;
      objArr[5] = text;
      objArr[6] = userId;
      objArr[7] = firstTimeTimestamp;
      objArr[8] = publisherRevenue;
      objArr[9] = mask;
      objArr[10] = null;

      // An exception thrown inside Event's constructor arrives here wrapped in
      // InvocationTargetException and is rethrown as that wrapper.
      return constructor.newInstance(objArr);
    } catch (Throwable thrown) {
      // Every throwable, including IOException from the reader and reflection exceptions, leaves
      // unwrapped. The RuntimeException return type only lets this statement end the method for
      // the compiler.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void toJson(JsonWriter writer, Event event) throws IOException {
    Intrinsics.checkNotNullParameter(writer, "writer");
    // Writing a null Event fails with NullPointerException; a caller must wrap the adapter with
    // nullSafe to allow it.
    Objects.requireNonNull(
        event, "value_ was null! Wrap in .nullSafe() to write nullable values.");
    writer.beginObject();
    writer.name("type");
    this.stringAdapter.toJson(writer, event.getType());
    writer.name("item_id");
    this.nullableStringAdapter.toJson(writer, event.getItem_id());
    writer.name("client_version");
    this.nullableStringAdapter.toJson(writer, event.getClient_version());
    writer.name("client_version_code");
    this.nullableIntAdapter.toJson(writer, event.getClient_version_code());
    writer.name("item_position");
    this.intAdapter.toJson(writer, event.getItem_position());
    writer.name("text");
    this.nullableStringAdapter.toJson(writer, event.getText());
    writer.name("user_id");
    this.nullableStringAdapter.toJson(writer, event.getUser_id());
    writer.name("first_time_timestamp");
    this.longAdapter.toJson(writer, event.getFirst_time_timestamp());
    writer.name("publisher_revenue");
    this.doubleAdapter.toJson(writer, event.getPublisher_revenue());
    writer.endObject();
  }

  /** Rethrows any throwable, including checked reflection exceptions, without wrapping it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased at run time, so the original throwable is thrown unchanged, and the
    // compiler does not require the checked exception to be declared.
    throw (T) thrown;
  }
}
