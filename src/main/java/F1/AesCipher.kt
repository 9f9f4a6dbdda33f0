/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, taking the key and IV as
 * UTF-8 text and carrying ciphertext as lowercase hex. encrypt writes hex that the companion's
 * hexToBytes reads back for decrypt. Objects of type 3 serve as records instead, and toString
 * prints their iv and key as a name and a version.
 */
package F1

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * AES/CBC helper. Instances of type 3 hold ROM info (name in [iv], version in [key])
 * instead of cipher parameters.
 */
class AesCipher(val type: Int) {
    var iv: String? = null
    var key: String? = null

    constructor(iv: String?, key: String?, type: Int) : this(type) {
        this.iv = iv
        this.key = key
    }

    /**
     * Runs after the property initializers but before the secondary constructor body, so values
     * passed to that constructor replace these defaults for every type.
     */
    init {
        if (type != 3) {
            this.iv = "YOUR_AES_IV_HERE"
            this.key = "YOUR_32_BYTE_AES_KEY_PLACEHOLDER"
        }
    }

    fun decrypt(value: String): String? {
        // Any failure, such as a null key or IV, bad hex, or a wrong key or padding, is printed
        // and turned into null.
        return try {
            val bytes = hexToBytes(value)
            val skeySpec = SecretKeySpec(key!!.toByteArray(Charsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, IvParameterSpec(iv!!.toByteArray(Charsets.UTF_8)))
            val original = cipher.doFinal(bytes)
            String(original, Charsets.UTF_8)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun encrypt(value: String): String? {
        return try {
            val skeySpec = SecretKeySpec(key!!.toByteArray(Charsets.UTF_8), "AES")
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(iv!!.toByteArray(Charsets.UTF_8)))
            val bytes = cipher.doFinal(value.toByteArray(Charsets.UTF_8))
            val sb = StringBuilder()
            val length = bytes.size
            for (index in 0 until length) {
                val byte = bytes[index]
                // Masking makes the byte unsigned: -1 becomes 255 and is written "ff", while 10
                // gives "a", which is padded below to "0a".
                var hexString = Integer.toHexString(byte.toInt() and 0xFF)
                if (hexString.length == 1) {
                    hexString = '0' + hexString
                }
                sb.append(hexString)
            }
            sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun toString(): String {
        return if (type == 3) {
            "RomInfo{name=" + iv + ", version=" + key + "}"
        } else {
            super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun hexToBytes(hex: String): ByteArray? {
            if (hex.isEmpty()) return null
            // With an odd length the last digit is dropped. For "0aff" the bytes are 0*16+10=10
            // and 15*16+15=255, and 255 is stored as -1. A non-hex digit throws
            // NumberFormatException.
            val bytes = ByteArray(hex.length / 2)
            val length = bytes.size
            for (index in 0 until length) {
                val firstChar = hex.substring(index * 2, (index * 2) + 1)
                val parseInt = firstChar.toInt(16)
                val secondChar = hex.substring(index * 2 + 1, (index * 2) + 2)
                val parseInt2 = parseInt * 16 + secondChar.toInt(16)
                bytes[index] = parseInt2.toByte()
            }
            return bytes
        }
    }
}
