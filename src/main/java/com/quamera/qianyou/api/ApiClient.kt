/*
 * Builds Retrofit services for three hosts that share one OkHttpClient. It also gives AES
 * encrypt/decrypt helpers that use a Base64 form with '+' swapped for '_', and an MD5 signature
 * over request parameters. signParams reads the cached deviceId, so refreshDeviceId must run first
 * or the signature is computed with an empty id.
 */
package com.quamera.qianyou.api

import android.os.Handler
import android.os.Looper
import android.util.Base64

import com.quamera.qianyou.api.local.prefs.settings.DeviceInfo

import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.TimeUnit

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * API 客户端 - 封装网络请求
 */
object ApiClient {

    /**
     * One client backs every service built below, so all three hosts share its connection pool and
     * its 60-second connect, read and write timeouts.
     */
    val httpClient: OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(60, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .build()

    /**
     * Stays empty until refreshDeviceId assigns it. signParams appends whatever value it holds at
     * call time.
     */
    var deviceId: String = ""

    /**
     * 创建第一个主机 API
     */
    fun createKyzhApiFirst(): ApiService {
        // Each call builds a new Retrofit instance. The callback executor posts every Retrofit
        // Callback to the main looper, so response handlers may touch views directly.
        return Retrofit.Builder()
            .baseUrl(ApiHosts.firstBaseUrl())
            .client(httpClient)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * 创建第二个主机 API
     */
    fun createKyzhApiSecond(): ApiService {
        // Identical to the first builder except that the base URL comes from
        // ApiHosts.secondBaseUrl().
        return Retrofit.Builder()
            .baseUrl(ApiHosts.secondBaseUrl())
            .client(httpClient)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * 创建第三个主机 API
     */
    fun createKyzhApiThird(): ApiService {
        // Identical to the first builder except that the base URL comes from
        // ApiHosts.thirdBaseUrl().
        return Retrofit.Builder()
            .baseUrl(ApiHosts.thirdBaseUrl())
            .client(httpClient)
            .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }

    /**
     * AES 加密
     * @param sSrc 待加密字符串
     * @return Base64编码的AES加密字符串，+ 替换为 _
     */
    fun encrypt(sSrc: String): String {
        // SecretKeySpec accepts any length, but cipher.init throws InvalidKeyException unless the
        // key is 16, 24 or 32 bytes.
        val keyBytes = "YOUR_AES_KEY_16B".toByteArray(Charset.forName("utf-8"))
        val secretKeySpec = SecretKeySpec(keyBytes, "AES")
        // ECB with PKCS5 padding encrypts the same input to the same output and rounds the length
        // up to a 16-byte block. For example, 5 input bytes give 16 cipher bytes and 24 Base64
        // characters.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec)
        val srcBytes = sSrc.toByteArray(Charset.forName("utf-8"))
        val encrypted = cipher.doFinal(srcBytes)
        // NO_WRAP keeps the result on one line. Only '+' is replaced, so any '/' and '=' remain.
        return Base64.encodeToString(encrypted, Base64.NO_WRAP).replace("+", "_")
    }

    /**
     * AES 解密
     * @param sSrc 待解密字符串
     * @return 解密后的字符串
     */
    fun decrypt(sSrc: String): String {
        // Reverses encrypt's substitution before decoding, so the input must come from encrypt. A
        // wrong key or corrupted text makes doFinal throw, and nothing here catches it.
        val decoded = Base64.decode(sSrc.replace("_", "+"), Base64.NO_WRAP)
        val keyBytes = "YOUR_AES_KEY_16B".toByteArray(Charset.forName("utf-8"))
        val secretKeySpec = SecretKeySpec(keyBytes, "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec)
        val decrypted = cipher.doFinal(decoded)
        return String(decrypted, Charset.forName("utf-8"))
    }

    /**
     * 更新 deviceId
     */
    fun refreshDeviceId(): String {
        deviceId = DeviceInfo.getDeviceId()
        return deviceId
    }

    /**
     * 获取 MD5 签名 - 基于参数拼接和 deviceId
     */
    fun signParams(vararg params: String): String {
        // The parts are joined with no separator, so ("ab","c") and ("a","bc") sign identically,
        // while reordering the arguments changes the result.
        val joined = params.joinToString("") { it }
        // The order is parameters, then deviceId, then DeviceInfo.signSuffix(). The server-side
        // check must concatenate in the same order.
        val combined = joined + deviceId + DeviceInfo.signSuffix()
        return md5Hex(combined)
    }

    /**
     * MD5 计算
     * @param s 待计算字符串
     * @return MD5值的十六进制字符串
     */
    fun md5Hex(s: String): String {
        val md: MessageDigest
        return try {
            md = MessageDigest.getInstance("MD5")
            // Kotlin's toByteArray() defaults to UTF-8, so the digest covers the UTF-8 bytes.
            val digest = md.digest(s.toByteArray())
            val sb = StringBuffer()
            for (b in digest) {
                // The mask turns a signed byte into 0..255, so -1 becomes 255 and prints as "ff".
                // A byte of 10 prints as "a" and is padded to "0a", which yields 32 lowercase hex
                // characters.
                val i = b.toInt() and 0xff
                var hexString = Integer.toHexString(i)
                if (hexString.length < 2) {
                    hexString = "0$hexString"
                }
                sb.append(hexString)
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            // On failure the method returns an empty string instead of throwing, so callers
            // receive "" as the signature.
            e.printStackTrace()
            ""
        }
    }
}
