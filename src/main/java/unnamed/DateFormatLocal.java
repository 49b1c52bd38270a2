/*
 * Gives each thread its own yyyy-MM-dd SimpleDateFormat, because SimpleDateFormat is not
 * thread-safe.
 */
package unnamed;

import java.text.SimpleDateFormat;

class DateFormatLocal extends ThreadLocal {
    protected SimpleDateFormat createDateFormat(){
        return new SimpleDateFormat("yyyy-MM-dd");
    }
    @Override
    protected Object initialValue(){
        return createDateFormat();
    }
}
