/*
 * Base for data-access classes: its constructor opens an xUtils database file whose name includes
 * the current user id, with transactions and debug logging enabled.
 */
package unnamed;

import android.content.Context;

import com.lidroid.xutils.DbUtils;
import com.brivirix.iparty.app.AppContext;

public class DbManager {

    /**
     * 数据库访问工具
     */
    protected static DbUtils db = null;//数据操作对象


    protected DbManager(Context context) {
        db = DbUtils.create(context, "iparty" + AppContext.getInstance().loadUserId() + ".db");
        db.configAllowTransaction(true);
        db.configDebug(true);
    }
}
