package common;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DateFormats {

    // SimpleDateFormat is not thread safe: one instance per thread.
    public static final ThreadLocal<SimpleDateFormat> DATE_FORMAT =
            ThreadLocal.withInitial(() -> new SimpleDateFormat("dd.MM.yyyy", Locale.US));
}
