/*
 * Robolectric tests of the login paths and the home grid: password login, the stored user that
 * skips the login screen, switching from code to password login, resetting a password with the
 * code the app toasts, tiles with and without permission, and adding and removing a shortcut.
 * Results are read from the latest toast, from the activity a screen started and from
 * GreenDaoUtils.userInfor(). The tests get running screens through login() and open() from
 * AppTest.
 */
package com.jaldatec.medical

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jaldatec.medical.Utils.GreenDaoUtils
import com.jaldatec.medical.activity.AboutUsActivity
import com.jaldatec.medical.activity.ForgotPasswordActivity
import com.jaldatec.medical.activity.LoginActivity
import com.jaldatec.medical.activity.LoginCodeActivity
import com.jaldatec.medical.base.BaseActivity
import com.jaldatec.medical.home.activity.RiskManagementActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J01-J03, J09, J10: the start, the login screens and the home grid. */
class StartTest : AppTest() {
    @Test
    fun loginStoresTheUserAndOpensTheMainScreen() {
        val login = open(LoginActivity::class.java)
        click(login, R.id.login_sure)
        // Empty fields are refused at once, before anything is sent.
        assertEquals("请输入手机号和密码", ShadowToast.getTextOfLatestToast())
        type(login, R.id.login_phone, "13800000001")
        type(login, R.id.login_passw, "wrong")
        click(login, R.id.login_sure)
        // A wrong password is refused only after the reply, hence the wait, and no screen is
        // started.
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "账号或密码错误" }
        assertNull(shadowOf(login).peekNextStartedActivity())

        val main = login()
        // After login the user's name and token are kept through GreenDaoUtils.
        assertEquals("张明", GreenDaoUtils.userInfor().userName)
        assertEquals("tk-u1-8f3a", GreenDaoUtils.userInfor().token)
        waitUntil("the home grid") { texts(main).contains("隐患管理") }
        // a stored, logged-in user goes straight on
        val again = open(LoginActivity::class.java)
        // With that stored user, a new login screen starts MainActivity at once.
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun screensBuiltAgainDoNotPushOutTheLiveOnes() {
        BaseActivity.finishAll()
        val main = login()
        val about = Robolectric.buildActivity(AboutUsActivity::class.java).setup()
        // Fifteen recreations build fifteen new AboutUsActivity instances; the main screen must
        // still not be finishing afterwards.
        repeat(15) { about.recreate() }
        assertFalse(main.isFinishing)
    }

    @Test
    fun codeLoginSwitchesToPasswordLogin() {
        val code = open(LoginCodeActivity::class.java)
        click(code, R.id.code_pass)
        assertEquals(LoginActivity::class.java.name, shadowOf(code).nextStartedActivity.component!!.className)
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        val forgot = open(ForgotPasswordActivity::class.java)
        type(forgot, R.id.forgot_phone, "13800000003")
        click(forgot, R.id.forgot_yzm)
        waitUntil("the code") { ShadowToast.getTextOfLatestToast()?.startsWith("验证码已发送") == true }
        // The code is read back from the toast: everything after the full-width colon.
        type(forgot, R.id.forgot_code, ShadowToast.getTextOfLatestToast().substringAfter("："))
        type(forgot, R.id.forgot_passw, "654321")
        type(forgot, R.id.forgot_repassw, "654320")
        click(forgot, R.id.forgot_login)
        // Mismatched passwords are refused locally, so the toast is checked without waiting.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        type(forgot, R.id.forgot_repassw, "654321")
        click(forgot, R.id.forgot_login)
        // The screen finishing means the reset was accepted; the new password must then log in.
        waitUntil("the reset") { forgot.isFinishing }

        val login = open(LoginActivity::class.java)
        type(login, R.id.login_phone, "13800000003")
        type(login, R.id.login_passw, "654321")
        click(login, R.id.login_sure)
        follow<MainActivity>(login, "the main screen")
    }

    /**
     * Finds the TextView showing title under the grid, then climbs to the view whose parent is the
     * grid's RecyclerView; it throws if no such text is under that list.
     */
    private fun tile(main: MainActivity, title: String): View {
        waitUntil("the home grid") { texts(main).contains(title) }
        fun find(v: View): View? {
            if (v is android.widget.TextView && v.text == title) return v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))?.let { return it }
            return null
        }
        var v = find(main.findViewById(R.id.recyclerview))!!
        while ((v.parent as View).id != R.id.recyclerview) v = v.parent as View
        return v
    }

    @Test
    fun homeTileOpensItsScreenOnlyWithPermission() {
        val main = login()
        tile(main, "隐患管理").performClick()
        assertEquals(RiskManagementActivity::class.java.name, follow<RiskManagementActivity>(main).javaClass.name)

        // LoginOrOut(false) ends this session so the next login can use the second account, which
        // gets the refusal below.
        main.LoginOrOut(false)
        val guard = login("13800000002")
        tile(guard, "事故填报").performClick()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "没有操作权限" }
        assertNull(shadowOf(guard).peekNextStartedActivity())
    }

    @Test
    fun shortcutIsAddedOpenedAndRemoved() {
        val main = login()
        val tile = tile(main, "安全巡查")
        click(main, R.id.main_edit)
        // texts() lays the grid out so the tile's children are bound before the click.
        texts(main)
        // In edit mode the tile's edit view adds it to hrecyclerview, the shortcut list.
        tile.findViewById<View>(R.id.edit).performClick()
        val mine = main.findViewById<RecyclerView>(R.id.hrecyclerview)
        waitUntil("the shortcut") { mine.adapter!!.itemCount == 1 }
        texts(main)
        mine.getChildAt(0).findViewById<View>(R.id.grid_img).performClick()
        follow<com.jaldatec.medical.home.activity.SecurityPatrolActivity>(main, "the shortcut's screen")
        // The shortcut's edit_iv removes it again.
        mine.getChildAt(0).findViewById<View>(R.id.edit_iv).performClick()
        waitUntil("the removal") { mine.adapter!!.itemCount == 0 }
        // Removal must empty main.mine and leave no grid bean with statu 1.
        assertTrue(main.mine.isEmpty())
        assertFalse(main.groups.flatMap { it.homeGridBeans }.any { it.statu == 1 })
    }
}
