package com.jaldatec.medical

import com.jaldatec.medical.activity.LoginActivity
import org.junit.Test

/**
 * The start command of the README: the stand-in backend, then the launcher under Robolectric,
 * printing what the screens show. With -Dphone (and -Dpassword) it logs in and prints the main screen.
 */
class AppStart : AppTest() {
    @Test
    fun start() {
        val login = open(LoginActivity::class.java)
        println("[LoginActivity] " + texts(login))
        val phone = System.getProperty("phone") ?: return
        type(login, R.id.login_phone, phone)
        type(login, R.id.login_passw, System.getProperty("password", "123456"))
        click(login, R.id.login_sure)
        val main = follow<MainActivity>(login, "the main screen")
        waitUntil("the home grid") { main.groups.isNotEmpty() }
        println("[MainActivity] " + texts(main))
    }
}
