/*
 * Gives each thread its own lazily created yyyy-MM-dd HH:mm:ss SimpleDateFormat, which ValueUtils
 * uses for parsing.
 */
package unnamed;

import java.text.SimpleDateFormat;

class DateTimeFormatLocal extends ThreadLocal {
    protected SimpleDateFormat createDateTimeFormat(){
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }
    @Override
    protected Object initialValue(){
        return createDateTimeFormat();
    }
}
