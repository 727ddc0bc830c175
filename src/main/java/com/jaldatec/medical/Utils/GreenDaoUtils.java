package com.jaldatec.medical.Utils;

import com.jaldatec.medical.MyAppliction;
import com.jaldatec.medical.bean.UserInfor;

import java.util.List;

/**
 * The logged-in user lives in one row (id 1) of the local database.
 */
public class GreenDaoUtils {

    /**
     * The stored user, or an empty one when nobody has logged in.
     */
    public static UserInfor userInfor() {
        List<UserInfor> users = MyAppliction.getmDaoSession().getUserInforDao().loadAll();
        return users.isEmpty() ? new UserInfor() : users.get(0);
    }

    public static void insertOrReplace(UserInfor user) {
        user.setId(1L);
        MyAppliction.getmDaoSession().getUserInforDao().insertOrReplace(user);
    }
}
