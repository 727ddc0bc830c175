/*
 * Runs a demo of RSAUtil: tapping btn1 encrypts a fixed string with the embedded public key and
 * shows the ciphertext in et2, then decrypts that ciphertext with the private key and shows the
 * result in et3. Both steps run on the main thread inside the click handler, and each result is
 * also logged.
 */
package com.jaldatec.medical.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText

import androidx.appcompat.app.AppCompatActivity

import com.jaldatec.medical.R
import com.jaldatec.medical.Utils.RSA.RSAUtil

class RSATestActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_rsatest)
        findViewById<Button>(R.id.btn1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                test1("加密内容")
            }
        })
    }

    private val PUBLIC_KEY =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDBEBMgnYaagEL+MApLZ55TP7RYPHb1ENmsy1tzEXWczMo1cfRab95WkPh0Fi5tGthXf16MyQQiGazXbk6Ez8q0CbQG1Oxpi/98yuA2WAp8hCaWYD5gJv+l+HL0C0gZld3G5B78OxiH9TVPRj91QirKT/YMVQLLiJC2L2EAvm5NiQIDAQAB"
    private val PRIVATE_KEY =
        "YOUR_RSA_PRIVATE_KEY"

    /**
     * 使用公钥加密，私钥解密
     */
    private fun test1(mStr: String) {
        val str1: String = RSAUtil.encryptByPublicKey(mStr, PUBLIC_KEY)
        Log.e("加密解密", "公钥加密后的数据为1: $str1")
        findViewById<EditText>(R.id.et2).setText(str1)
        // The ciphertext string from encryptByPublicKey is passed unchanged, so its text encoding
        // must be the form that decryptByPrivateKey accepts.
        val str2: String = RSAUtil.decryptByPrivateKey(str1, PRIVATE_KEY)
        Log.e("加密解密", "私钥解密后的数据为1: $str2")
        findViewById<EditText>(R.id.et3).setText(str2)
    }
}
