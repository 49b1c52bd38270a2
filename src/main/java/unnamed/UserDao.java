/*
 * Data access for CommonUser rows in the per-user database opened by DbManager, kept as a
 * process-wide singleton. Lookups match the user_id column. findUser and saveUser print and
 * swallow database errors, while hasUser passes them to its caller.
 */
package unnamed;

import android.content.Context;

import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.brivirix.iparty.app.entities.CommonUser;

public class UserDao extends DbManager {
    private static UserDao instance = null;


    private UserDao(Context context) {
        super(context);
    }

    /**
     * The context is used only on the first call. Later calls return the same instance, which
     * stays bound to the database chosen at that time.
     */
    public static UserDao getInstance(Context context) {
        if (instance == null) {
            instance = new UserDao(context);
        }
        return instance;
    }

    public CommonUser findUser(String id) {
        String userId = UserLookup.toUserId(id);
        CommonUser user = null;
        try {
            user = db.findFirst(Selector.from(CommonUser.class).where("user_id", "=", userId));
        } catch (DbException dbe) {
            dbe.printStackTrace();
        }
        return user;
    }

    public void saveUser(CommonUser user) {
        try {
            db.saveOrUpdate(user);
        } catch (DbException dbe) {
            dbe.printStackTrace();
        }
    }

    public boolean hasUser(String userId) throws DbException {
        return db.findFirst(Selector.from(CommonUser.class).where("user_id", "=", userId)) != null;
    }
}
