/*
 * Computes MD5 digests of strings in two ways: a hand-written streaming implementation used by
 * hashString and md5, and md5Hex, which delegates to the platform MessageDigest. In the
 * hand-written path, hashString resets state, then feeds the string's bytes to update. update
 * buffers partial 64-byte blocks and runs transformBlock on each full one. finish then appends
 * padding and the bit length and writes state into digest. The fields state, count, buffer and
 * digest carry progress between these calls, so they must run in the order reset, update, finish.
 * hashString returns uppercase hex, md5Hex lowercase.
 */
package com.valdeza.seat.util;

import java.security.MessageDigest;

public class Md5Hasher {
    /**
     * Four chaining values held in longs; only their low 32 bits count, because rotateLeft
     * truncates to int and encodeLongs emits just four bytes per value.
     */
    private long[] state = new long[4];
    /**
     * Message length in bits as two 32-bit words: count[0] is the low word and count[1] takes
     * carries and high bits; update derives the buffer offset from count[0].
     */
    private long[] count = new long[2];
    private byte[] buffer = new byte[64];
    private byte[] digest = new byte[16];

    /**
     * MD5块大小
     */
    private final static int BLOCK_SIZE = 64;

    /**
     * Holds the result of the most recent hashString call on this instance.
     */
    public String hexDigest;

    /**
     * 填充字节
     */
    final static byte[] PADDING = {(byte) 0x80, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * MD5类的构造函数
     */
    public Md5Hasher() {
        resetState();
    }

    /**
     * 对一个字符串进行MD5摘要求值
     *
     * @param input 输入字符串
     * @return 输入字符串的摘要字符串的字符串形式
     */
    public String hashString(String input) {
        resetState();
        // getBytes without a charset uses the platform default encoding, so non-ASCII input may
        // give different digests on differently configured platforms.
        update(input.getBytes(), input.getBytes().length);
        finish();

        // Each of the 16 digest bytes becomes two uppercase characters via toHexByte, giving 32
        // characters.
        hexDigest = "";

        for (int i = 0; i < 16; i++) {
            hexDigest += toHexByte(digest[i]);
        }
        return hexDigest;
    }

    /**
     * 重新开始摘要求值，内部使用
     */
    private void resetState() {
        // count must be zeroed because update computes the buffer offset from it; buffer needs no
        // clearing since bytes are always written before a block is transformed.
        count[0] = count[1] = 0;

        // Load magic initialization constants.
        state[0] = 0x67452301L;
        state[1] = 0xefcdab89L;
        state[2] = 0x98badcfeL;
        state[3] = 0x10325476L;
    }

    // MD5基本变换方法
    private long funcF(long x, long y, long z) {
        return x & y | ~x & z;
    }

    private long funcG(long x, long y, long z) {
        return x & z | y & ~z;
    }

    private long funcH(long x, long y, long z) {
        return x ^ y ^ z;
    }

    private long funcI(long x, long y, long z) {
        return y ^ (x | ~z);
    }

    /**
     * 32位循环左移，内部使用
     */
    private long rotateLeft(long x, long n) {
        // Works on the low 32 bits as an int, and the int result is sign-extended back to long.
        // For example, x = 0x80000000 and n = 1 gives 1.
        return (int) x >>> (int) (32L - n) | (int) x << (int) n;
    }

    // FF、GG、HH和II四个操作是以FF为例，FF(f, a, b, c, d, x, s, ac)
    // 表示a = b +((a+F(b, c, d)+x+ac)循环左移s位).
    // 其中：F(b, c, d)表示一个基本变换；x表示数据分组的一组数据；
    // s表示循环左移的位数；ac表示T常数表的某个常数.
    private long stepF(long a, long b, long c, long d, long x, long s, long ac) {
        // The four step methods differ only in which mixing function they call; the caller stores
        // the returned value back into the register it passed as a.
        a += funcF(b, c, d) + x + ac;
        a = rotateLeft(a, s);
        a += b;
        return a;
    }

    private long stepG(long a, long b, long c, long d, long x, long s, long ac) {
        a += funcG(b, c, d) + x + ac;
        a = rotateLeft(a, s);
        a += b;
        return a;
    }

    private long stepH(long a, long b, long c, long d, long x, long s, long ac) {
        a += funcH(b, c, d) + x + ac;
        a = rotateLeft(a, s);
        a += b;
        return a;
    }

    private long stepI(long a, long b, long c, long d, long x, long s, long ac) {
        a += funcI(b, c, d) + x + ac;
        a = rotateLeft(a, s);
        a += b;
        return a;
    }

    /**
     * 输入到buffer
     *
     * @param input  输入字节
     * @param length 输入的长度，以字节为单位
     */
    private void update(byte[] input, int length) {
        int i = 0, index, partLen;
        byte[] block = new byte[BLOCK_SIZE];
        // Bytes already waiting in buffer, i.e. (bit count / 8) mod 64; read before count is
        // advanced by this call.
        index = (int) (count[0] >>> 3) & 0x3F;
        // Adds the new bits to the low word; if the sum ends up smaller than the addend, the word
        // wrapped, so a carry goes into count[1].
        if ((count[0] += length << 3) < (length << 3))
            count[1]++;
        // Bits of the byte length that do not fit in 32 bits after multiplying by 8 go straight
        // into the high word.
        count[1] += length >>> 29;
        partLen = 64 - index;

        // Example: index 60 and length 10 give partLen 4. Four bytes complete and transform the
        // buffer, the loop runs zero times (4 + 63 is not below 10), and the last six bytes go to
        // buffer offset 0.
        if (length >= partLen) {
            copyBytes(buffer, input, index, i, partLen);
            transformBlock(buffer);
            for (i = partLen; i + 63 < length; i += 64) {
                copyBytes(block, input, 0, i, 64);
                transformBlock(block);
            }
            index = 0;
        } else
            i = 0;
        // Stores the leftover tail, fewer than 64 bytes, for a later update or finish.
        copyBytes(buffer, input, index, i, length - i);
    }

    /**
     * 填充并输出最终摘要
     */
    private void finish() {
        byte bits[] = new byte[8];
        int index, padLen;
        // Save number of bits
        encodeLongs(bits, count, 8);
        index = (int) (count[0] >>> 3) & 0x3f;
        // Pads up to offset 56 so the 8 length bytes end exactly on a block boundary. For example,
        // index 0 needs 56 bytes and index 60 needs 60 bytes, so 60 + 60 + 8 = 128.
        padLen = index < 56 ? (56 - index) : (120 - index);
        update(PADDING, padLen);
        update(bits, 8);
        // Only after the length block has been transformed does state hold the final value,
        // written out as 16 little-endian bytes.
        encodeLongs(digest, state, 16);
    }

    /**
     * 字节复制
     *
     * @param output 目标字符数组
     * @param input  源字符数组
     * @param i0     目标起始位置
     * @param i1     源起始位置
     * @param len    字符个数
     */
    private void copyBytes(byte[] output, byte[] input, int i0, int i1, int len) {
        for (int i = 0; i < len; ++i)
            output[i0 + i] = input[i1 + i];
    }

    /**
     * 分块MD5算法
     *
     * @param block 用于分块算法的块
     */
    private void transformBlock(byte[] block) {
        // Temporary variable to the state of this object
        long a = state[0], b = state[1], c = state[2], d = state[3];
        // decodes bytes[] into long x[]
        long[] x = new long[16];
        // Turns the 64-byte block into sixteen 32-bit words, so x[k] is bytes 4k to 4k+3.
        decodeBytes(x, block, 64);

        // Round
        a = stepF(a, b, c, d, x[0], 0x7L, 0xd76aa478L);
        d = stepF(d, a, b, c, x[1], 0xcL, 0xe8c7b756L);
        c = stepF(c, d, a, b, x[2], 0x11L, 0x242070dbL);
        b = stepF(b, c, d, a, x[3], 0x16L, 0xc1bdceeeL);
        a = stepF(a, b, c, d, x[4], 0x7L, 0xf57c0fafL);
        d = stepF(d, a, b, c, x[5], 0xcL, 0x4787c62aL);
        c = stepF(c, d, a, b, x[6], 0x11L, 0xa8304613L);
        b = stepF(b, c, d, a, x[7], 0x16L, 0xfd469501L);
        a = stepF(a, b, c, d, x[8], 0x7L, 0x698098d8L);
        d = stepF(d, a, b, c, x[9], 0xcL, 0x8b44f7afL);
        c = stepF(c, d, a, b, x[10], 0x11L, 0xffff5bb1L);
        b = stepF(b, c, d, a, x[11], 0x16L, 0x895cd7beL);
        a = stepF(a, b, c, d, x[12], 0x7L, 0x6b901122L);
        d = stepF(d, a, b, c, x[13], 0xcL, 0xfd987193L);
        c = stepF(c, d, a, b, x[14], 0x11L, 0xa679438eL);
        b = stepF(b, c, d, a, x[15], 0x16L, 0x49b40821L);

        a = stepG(a, b, c, d, x[1], 0x5L, 0xf61e2562L);
        d = stepG(d, a, b, c, x[6], 0x9L, 0xc040b340L);
        c = stepG(c, d, a, b, x[11], 0xeL, 0x265e5a51L);
        b = stepG(b, c, d, a, x[0], 0x14L, 0xe9b6c7aaL);
        a = stepG(a, b, c, d, x[5], 0x5L, 0xd62f105dL);
        d = stepG(d, a, b, c, x[10], 0x9L, 0x02441453L);
        c = stepG(c, d, a, b, x[15], 0xeL, 0xd8a1e681L);
        b = stepG(b, c, d, a, x[4], 0x14L, 0xe7d3fbc8L);
        a = stepG(a, b, c, d, x[9], 0x5L, 0x21e1cde6L);
        d = stepG(d, a, b, c, x[14], 0x9L, 0xc33707d6L);
        c = stepG(c, d, a, b, x[3], 0xeL, 0xf4d50d87L);
        b = stepG(b, c, d, a, x[8], 0x14L, 0x455a14edL);
        a = stepG(a, b, c, d, x[13], 0x5L, 0xa9e3e905L);
        d = stepG(d, a, b, c, x[2], 0x9L, 0xfcefa3f8L);
        c = stepG(c, d, a, b, x[7], 0xeL, 0x676f02d9L);
        b = stepG(b, c, d, a, x[12], 0x14L, 0x8d2a4c8aL);

        a = stepH(a, b, c, d, x[5], 0x4L, 0xfffa3942L);
        d = stepH(d, a, b, c, x[8], 0xbL, 0x8771f681L);
        c = stepH(c, d, a, b, x[11], 0x10L, 0x6d9d6122L);
        b = stepH(b, c, d, a, x[14], 0x17L, 0xfde5380cL);
        a = stepH(a, b, c, d, x[1], 0x4L, 0xa4beea44L);
        d = stepH(d, a, b, c, x[4], 0xbL, 0x4bdecfa9L);
        c = stepH(c, d, a, b, x[7], 0x10L, 0xf6bb4b60L);
        b = stepH(b, c, d, a, x[10], 0x17L, 0xbebfbc70L);
        a = stepH(a, b, c, d, x[13], 0x4L, 0x289b7ec6L);
        d = stepH(d, a, b, c, x[0], 0xbL, 0xeaa127faL);
        c = stepH(c, d, a, b, x[3], 0x10L, 0xd4ef3085L);
        b = stepH(b, c, d, a, x[6], 0x17L, 0x04881d05L);
        a = stepH(a, b, c, d, x[9], 0x4L, 0xd9d4d039L);
        d = stepH(d, a, b, c, x[12], 0xbL, 0xe6db99e5L);
        c = stepH(c, d, a, b, x[15], 0x10L, 0x1fa27cf8L);
        b = stepH(b, c, d, a, x[2], 0x17L, 0xc4ac5665L);

        a = stepI(a, b, c, d, x[0], 0x6L, 0xf4292244L);
        d = stepI(d, a, b, c, x[7], 0xaL, 0x432aff97L);
        c = stepI(c, d, a, b, x[14], 0xfL, 0xab9423a7L);
        b = stepI(b, c, d, a, x[5], 0x15L, 0xfc93a039L);
        a = stepI(a, b, c, d, x[12], 0x6L, 0x655b59c3L);
        d = stepI(d, a, b, c, x[3], 0xaL, 0x8f0ccc92L);
        c = stepI(c, d, a, b, x[10], 0xfL, 0xffeff47dL);
        b = stepI(b, c, d, a, x[1], 0x15L, 0x85845dd1L);
        a = stepI(a, b, c, d, x[8], 0x6L, 0x6fa87e4fL);
        d = stepI(d, a, b, c, x[15], 0xaL, 0xfe2ce6e0L);
        c = stepI(c, d, a, b, x[6], 0xfL, 0xa3014314L);
        b = stepI(b, c, d, a, x[13], 0x15L, 0x4e0811a1L);
        a = stepI(a, b, c, d, x[4], 0x6L, 0xf7537e82L);
        d = stepI(d, a, b, c, x[11], 0xaL, 0xbd3af235L);
        c = stepI(c, d, a, b, x[2], 0xfL, 0x2ad7d2bbL);
        b = stepI(b, c, d, a, x[9], 0x15L, 0xeb86d391L);

        // Adds this block's result onto the previous chaining values rather than replacing them,
        // so each block builds on all earlier ones.
        state[0] += a;
        state[1] += b;
        state[2] += c;
        state[3] += d;
    }

    /**
     * From java long to 4 out byte in little endian order.
     * 将每个长整型的低32位按8位一组编码为字节
     *
     * @param bytes  输出字节数组
     * @param longs  等待编码的数组
     * @param length 编码的字节数
     */
    private void encodeLongs(byte[] bytes, long[] longs, int length) {
        // Writes four bytes per long, lowest first, until length bytes are written; length must be
        // a multiple of 4 and at most four times longs.length.
        for (int i0 = 0, i1 = 0; i1 < length; i0++, i1 += 4) {
            bytes[i1] = (byte) (longs[i0] & 0xffL);
            bytes[i1 + 1] = (byte) (longs[i0] >>> 8 & 0xffL);
            bytes[i1 + 2] = (byte) (longs[i0] >>> 16 & 0xffL);
            bytes[i1 + 3] = (byte) (longs[i0] >>> 24 & 0xffL);
        }
    }

    /**
     * From 4 in byte in little endian order to java long.将字节编码为长整型
     *
     * @param longs   目标长整数组
     * @param bytes   字节数组
     * @param length 字节数
     */
    private void decodeBytes(long[] longs, byte[] bytes, int length) {
        for (int i0  = 0, i1 = 0; i1 < length; i0++, i1 += 4) {
            // Little-endian assembly: bytes 01 02 03 04 give 0x04030201; toUnsigned keeps negative
            // bytes from setting high bits.
            longs[i0] = toUnsigned(bytes[i1])
                    | toUnsigned(bytes[i1 + 1]) << 8
                    | toUnsigned(bytes[i1 + 2]) << 16
                    | toUnsigned(bytes[i1 + 3]) << 24;
        }
    }

    /**
     * 转换为无符号整形
     *
     * @param b 要转换的字节
     * @return 转换出来的无符号整数
     */
    public static long toUnsigned(byte b) {
        if (b < 0) {
            // Masking removes sign extension: byte -1 becomes 255.
            return b & 0xff;
        } else {
            return b;
        }
    }

    /**
     * 将一个字节转为16进制形式的字符串
     *
     * @param b 需转换的字节
     */
    public static String toHexByte(byte b) {
        char hex[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
                'B', 'C', 'D', 'E', 'F'};
        // The byte is promoted to a sign-extended int before the shift, and the & 0x0f keeps only
        // one nibble. For example, (byte) 0xAB gives indices 10 and 11 and the string "AB".
        char[] array = {hex[b >>> 4 & 0x0f], hex[b & 0x0f]};
        return new String(array);
    }

    /**
     * 取得一个字符串的MD5结果
     *
     * @param str 计算MD5的字符串
     * @return 计算好的字符串
     */
    public static String md5(String str) {
        Md5Hasher hasher = new Md5Hasher();
        return hasher.hashString(str);
    }

    /**
     * 计算字符串的md5摘要,返回32位小写十六进制字符串
     */
    public static String md5Hex(String message) {
        // Stays null, and is returned as null, if the digest step throws, because the catch below
        // leaves it unchanged.
        String md5str = null;
        //把源字符串转换成byte[] 类型数组 .
        byte[] input = message.getBytes( );
        //16进制中常用到的字符.
        char str[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f' };
        try {
            // 创建一个提供信息摘要算法的对象，初始化为md5算法对象
            MessageDigest md = MessageDigest.getInstance( "MD5" );
            //传入要摘要的数据.
            md.update(input);
            //digest()返回16字节的MD5 哈希值.
            byte[] result = md.digest();
            // Two lowercase hex characters per digest byte fill all 32 slots.
            char cha[] = new char[32];
            //对result 进行 16 进制转换.
            for ( int i = 0, k = 0; i < 16; ++i) { //转换成 16 进制.
                //注意是逻辑右移
                cha[k++] = str[ ( result[ i ] >>> 4 ) & 0x0f ];
                //取字节中 低 4 位的数字转换.
                cha[k++] = str[ result[ i ] & 0x0f ];
            }
            md5str = new String( cha );
        } catch ( Exception e ) {
        }
        //返回摘要字符串.
        return md5str ;
    }
}
