package com.melsatro.yugai.pxwk.crypto;

/**
 * <p>
 * This class provides encoding of strings and byte arrays to base 64 format and decoding of
 * base 64 format strings that produces a string or byte array.
 * </p>
 *
 */
public final class Base64Codec {

    //-------------------------------------------------------------------------
    // Private variables
    //-------------------------------------------------------------------------


    /** The padding character. */
    private static char PAD_CHAR = '=';


    /** Lookup table for decoding 64 basic ASCII characters into their
     * 6 bit positive integer equivalents. Characters that are not
     * in the Base64 alphabet but fall within the bounds of the
     * array are translated to -1. */
    private static byte[] DECODE_TABLE = new byte[0x80];


    /** The 64 basic ASCII values needed for encoding. */
    private static char[] ENCODE_TABLE = new char[0x40];


    //-------------------------------------------------------------------------
    // Private variables
    //-------------------------------------------------------------------------

    /** Number of bits in a byte. */
    private static final int BYTE_BITS = 8;

    /** Number of bits in two bytes. */
    private static final int TWO_BYTE_BITS = 2 * BYTE_BITS;

    /** Number of bits in each Base64 group. (Chunking for encoding/decoding.) */
    private static final int BITS_PER_GROUP = 24;

    /** Number of character translations in the decode table. */
    private static final int DECODE_TABLE_SIZE = 0x80;

    /** Number of character translations in the encode table. */
    private static final int ENCODE_TABLE_SIZE = 0x40;

    /** Mask for the sign bit of a byte. */
    private static final int HIGH_BIT_MASK = -128;

    /** Number of Base64 characters per compressed group. */
    private static final int CHARS_PER_GROUP = 4;

    //-------------------------------------------------------------------------
    // Static constructor
    //-------------------------------------------------------------------------


    // Populate encode/decode lookup tables.
    static {

        // Initialize DECODE_TABLE to all -1 (invalid)
        for (int i = 0; i < DECODE_TABLE_SIZE; i++) {
            // Every non-alphabet ASCII code, '=' included, maps to -1. The pad character therefore
            // fails isValidBase64Char and is accepted only where decode checks isPad.
            DECODE_TABLE[i] = -1;
        }

        // Translate 'A'-'Z' to 0-25:
        for (int i = 'Z'; i >= 'A'; i--) {
            DECODE_TABLE[i] = (byte)(i - 'A');
        }

        // Translate 'a'-'z' to 26-51:
        for (int i = 'z'; i >= 'a'; i--) {
            DECODE_TABLE[i] = (byte)(i - 'a' + ('Z' - 'A' + 1));
        }

        // Translate '0'-'9' to 52-61:
        for (int i = '9'; i >= '0'; i--) {
            DECODE_TABLE[i] = (byte)((i - '0') + ('Z' - 'A' + 1) + ('z' - 'a' + 1));
        }

        // Translate '+' to 62:
        DECODE_TABLE['+'] = 62;

        // Translate '/' to 63:
        DECODE_TABLE['/'] = 63;


        // Encoding table is the inverse of the decoding table.
        // That is, the char to byte mapping is reversed.

        // Translate 0-25 to 'A'-'Z'
        for (int i = 0; i <= 'Z' - 'A'; i++) {
            ENCODE_TABLE[i] = (char) (i + 'A');
        }

        // Translate 26-51 to 'a'-'z'
        for (int i = 0, j = 'Z' - 'A' + 1; j <= ('Z' - 'A' + 1) + ('z' - 'a'); i++, j++) {
            ENCODE_TABLE[j] = (char) (i + 'a');
        }

        // Translate 52-61 to '0'-'9'
        for (int i = 0, j = ('Z' - 'A' + 1) + ('z' - 'a' + 1);
             j <= ('Z' - 'A' + 1) + ('z' - 'a' + 1) + ('9' - '0'); i++, j++) {
            ENCODE_TABLE[j] = (char) (i + '0');
        }

        // Translate 62 to '+'
        ENCODE_TABLE[62] = '+';

        // Translate 63 to '/'
        ENCODE_TABLE[63] = '/';

    }


    //-------------------------------------------------------------------------
    // Private methods
    //-------------------------------------------------------------------------

    // Whitespace check and elimination functions.

    private static boolean isWhitespace(char character) {
        return (character == ' ' || character == '\r' || character == '\n' || character == '\t');
    }

    //-------------------------------------------------------------------------
    // Validation functions
    //-------------------------------------------------------------------------

    private static boolean isPad(char character) {
        return (character == PAD_CHAR);
    }

    private static boolean isValidBase64Char(char character) {
        // The bound check comes first, so characters at or above 128 are rejected before they
        // index the 128-entry table.
        return (   character < DECODE_TABLE_SIZE && DECODE_TABLE[character] != -1 );
    }

    //-------------------------------------------------------------------------
    // Static methods
    //-------------------------------------------------------------------------

    /**
     * Encodes a byte array into a text string using no line delimeters.
     *
     * @param bytes the byte array to encode.
     * @return the encoded text string
     */
    public static String encode(byte[] bytes) {

        String encodedString = null;

        if (bytes == null) {
            // Always return null for null arrays
            encodedString = null;
        } else {

            // Calculate the number of bits and groups
            int numberOfBits   = bytes.length * BYTE_BITS;

            if (numberOfBits == 0) {
                // Empty arrays always return zero length strings
                encodedString = "";
            } else {

                // For example, 4 bytes are 32 bits: one full 24-bit group plus 8 remainder bits.
                // That allocates 2 groups, which is 8 output chars.
                int remainderBits  = numberOfBits % BITS_PER_GROUP;
                int numberOfGroups = numberOfBits / BITS_PER_GROUP;

                // Allocate size, with an extra group for the remaining bits
                char[] encodedData = new char[(remainderBits != 0 ? numberOfGroups + 1 : numberOfGroups)
                        * CHARS_PER_GROUP];

                // Indexes
                int charIndex = 0;
                int byteIndex = 0;

                // Chunk into 3 byte triples and perform 6/8 bit conversion
                for (int i = 0; i < numberOfGroups; i++) {

                    // Retrieve byte positions, 1,2 and 3
                    byte b1 = bytes[byteIndex++];
                    byte b2 = bytes[byteIndex++];
                    byte b3 = bytes[byteIndex++];

                    // extract lower end bits for shifting and mask
                    byte b2LowerEndFourBits =  (byte)(b2 & 0xF);
                    // b2 & 0xF keeps b2's low 4 bits and b1 & 0x3 keeps b1's low 2 bits. Each
                    // joins the high bits of the following byte to form the middle 6-bit values.
                    byte b1LowerEndTwoBits = (byte)(b1 & 0x3);

                    // Set the 6 bit groups. Use signed shift with zeroing
                    // preceeding bits that are sign bits when converting
                    // from 8 to 6 bits.
                    byte b1HighEndSixBits = (b1 & HIGH_BIT_MASK) == 0 ?  (byte)(b1>>2) : (byte)((b1>>2) ^ 0xC0);
                    // Right shift of a byte sign-extends, so for negative bytes the XOR clears the
                    // copied sign bits. For example, (byte)0xFF >> 4 is all ones, and ^ 0xF0
                    // leaves 0x0F as a byte. b1 and b3 use 0xC0 and 0xFC the same way.
                    byte b2HighEndFourBits = (b2 & HIGH_BIT_MASK) == 0 ?  (byte)(b2>>4) : (byte)((b2>>4) ^ 0xF0);
                    byte b3HighEndTwoBits = (b3 & HIGH_BIT_MASK) == 0 ?  (byte)(b3>>6) : (byte)((b3>>6) ^ 0xFC);

                    // translate into encode table character equivalents
                    encodedData[charIndex++] = ENCODE_TABLE[b1HighEndSixBits];
                    encodedData[charIndex++] = ENCODE_TABLE[(b1LowerEndTwoBits << 4) | b2HighEndFourBits];
                    encodedData[charIndex++] = ENCODE_TABLE[(b2LowerEndFourBits  << 2) | b3HighEndTwoBits];
                    // The low 6 bits of b3 form the fourth character.
                    encodedData[charIndex++] = ENCODE_TABLE[b3 & 0x3F];

                }

                // Pad and peel back characters as needed here...
                if (remainderBits == BYTE_BITS) {

                    // need to pad 2 Base64 chars
                    byte b1 = bytes[byteIndex];

                    // With one byte left, its 8 bits fill one char and the top of the next, whose
                    // low bits stay zero; '==' then completes the group.
                    byte b1LowerEndTwoBits = (byte)(b1 & 0x3);
                    byte b1HighEndSixBits = (b1 & HIGH_BIT_MASK) == 0 ?  (byte)(b1>>2) : (byte)((b1>>2) ^ 0xC0);

                    encodedData[charIndex++] = ENCODE_TABLE[b1HighEndSixBits];
                    encodedData[charIndex++] = ENCODE_TABLE[b1LowerEndTwoBits << 4];
                    encodedData[charIndex++] = PAD_CHAR;
                    encodedData[charIndex]   = PAD_CHAR;

                } else if (remainderBits == TWO_BYTE_BITS) {

                    // need to pad 1 Base64 char
                    byte b1 = bytes[byteIndex++];
                    // With two bytes left, 16 bits give three chars, the last ending in 2 zero
                    // bits, and one '=' completes the group.
                    byte b2 = bytes[byteIndex];

                    byte b2LowerEndFourBits =  (byte)(b2 & 0xF);
                    byte b1LowerEndTwoBits = (byte)(b1 & 0x3);

                    byte b1HighEndSixBits = (b1 & HIGH_BIT_MASK) == 0 ?  (byte)(b1>>2) : (byte)((b1>>2) ^ 0xC0);
                    byte b2HighEndFourBits = (b2 & HIGH_BIT_MASK) == 0 ?  (byte)(b2>>4) : (byte)((b2>>4) ^ 0xF0);

                    encodedData[charIndex++] = ENCODE_TABLE[b1HighEndSixBits];
                    encodedData[charIndex++] = ENCODE_TABLE[(b1LowerEndTwoBits << 4) | b2HighEndFourBits];
                    encodedData[charIndex++] = ENCODE_TABLE[(b2LowerEndFourBits  << 2) ];
                    encodedData[charIndex]   = PAD_CHAR;

                }

                // Output length is always a multiple of 4, since any partial group is padded to
                // four chars.
                encodedString = new String(encodedData);

            }
        }

        return encodedString;
    }

    /**
     * <p>
     * Decodes a Base64 encoded character string.
     * The result of the decode is returned as a byte array.
     * If the string cannot be decoded, null is returned; an empty
     * string gives an empty array.
     * </p>
     *
     * @param encodedStringData the string to decode.
     * @return the decoded bytes from the string.
     */
    public static byte[] decode(String encodedStringData) {

        byte[] bytes = null;

        // Ensure string is not null
        if (encodedStringData != null) {

            char[] characters = encodedStringData.toCharArray();
            // Whitespace is removed in place, and only the first charactersLength entries are read
            // afterwards, so line breaks anywhere in the input are ignored.
            int charactersLength = stripWhitespace(characters);

            // Char array length MUST be divisible by 4
            if (charactersLength % CHARS_PER_GROUP == 0) {

                // A length not divisible by 4 after stripping skips to the end and returns null.
                int numberOfGroups = charactersLength / CHARS_PER_GROUP;

                // Empty or whitespace-only input gives 0 groups and an empty array rather than
                // null.
                if (numberOfGroups != 0) {

                    // Allocate room for full groups; trimmed below if padded
                    byte[] decodedData = new byte[numberOfGroups * 3];

                    // Indexes for the character and byte arrays
                    int charIndex = 0;
                    int byteIndex = 0;

                    // Go through all groups but the last
                    int i;
                    // The last group is held back because it is the only place '=' is allowed.
                    // Padding in an earlier group fails isValidBase64Char and returns null.
                    for (i = 0; i < numberOfGroups - 1; i++) {

                        // Advance to the next set of characters
                        char char1 = characters[charIndex++];
                        if (!isValidBase64Char(char1)) { return null; } // Bad encoding

                        char char2 = characters[charIndex++];
                        if (!isValidBase64Char(char2)) { return null; } // Bad encoding

                        char char3 = characters[charIndex++];
                        if (!isValidBase64Char(char3)) { return null; } // Bad encoding

                        char char4 = characters[charIndex++];
                        if (!isValidBase64Char(char4)) { return null; } // Bad encoding

                        byte b1 = DECODE_TABLE[char1];
                        byte b2 = DECODE_TABLE[char2];
                        byte b3 = DECODE_TABLE[char3];
                        byte b4 = DECODE_TABLE[char4];

                        // Translate byte array and increment indexes
                        decodedData[byteIndex++] =   (byte)((b1 << 2) | (b2 >> 4));
                        // Each table value is 0..63, so no sign masking is needed. Byte 1 is b1's
                        // 6 bits plus b2's top 2, byte 2 is b2's low 4 plus b3's top 4, and byte 3
                        // is b3's low 2 plus b4, with the cast dropping bits above 8.
                        decodedData[byteIndex++] =   (byte)((((b2 & 0xF) << 4) | ((b3 >> 2) & 0xF)));
                        decodedData[byteIndex++] =   (byte)((b3 << 6 | b4));

                    }

                    // The last group may contain padding
                    char char1 = characters[charIndex++];
                    if (!isValidBase64Char(char1)) { return null; } // Bad encoding

                    char char2 = characters[charIndex++];
                    if (!isValidBase64Char(char2)) { return null; } // Bad encoding

                    byte b1 = DECODE_TABLE[char1];
                    byte b2 = DECODE_TABLE[char2];

                    char char3 = characters[charIndex++];
                    char char4 = characters[charIndex];

                    if (isValidBase64Char(char3) && isValidBase64Char(char4)) {

                        // Case 'xxxx': no padding
                        byte b3 = DECODE_TABLE[char3];
                        byte b4 = DECODE_TABLE[char4];

                        decodedData[byteIndex++] =   (byte)((b1 << 2) | (b2 >> 4));
                        decodedData[byteIndex++] =   (byte)((((b2 & 0xF) << 4) | ((b3 >> 2) & 0xF)));
                        decodedData[byteIndex]   =   (byte)((b3 << 6 | b4));

                        return decodedData;
                    }

                    // 'xx==' carries 12 bits for one byte, so the 4 leftover bits of b2 must be
                    // zero. 'QQ==' yields one byte, but 'QR==' returns null.
                    if (isPad(char3) && isPad(char4)) {

                        // Case 'xx==': lower order 4 bits of b2 must be zero, else fail decode
                        if ((b2 & 0xF) == 0) {
                            // Keeps the i full groups (i * 3 bytes) plus one byte; byteIndex
                            // equals i * 3 here. For example, 8 chars ending in '==' give 4 bytes.
                            bytes = new byte[i * 3 + 1];
                            System.arraycopy(decodedData, 0, bytes, 0, i * 3);
                            bytes[byteIndex] = (byte)((b1 << 2) | (b2 >> 4));
                        }

                        return bytes;
                    }

                    // Any other mix, such as '=' third but not fourth, or nonzero leftover bits,
                    // falls through and returns null.
                    if (!isPad(char3) && isPad(char4)) {

                        byte b3 = DECODE_TABLE[char3];

                        // Case 'xxx=': lower order 2 bits of b3 must be zero, else fail decode
                        if ((b3 & 0x3) == 0) {
                            // 'xxx=' carries 18 bits for two bytes, so b3's low 2 bits must be
                            // zero. For example, 8 chars ending in one '=' give 5 bytes.
                            bytes = new byte[i * 3 + 2];
                            System.arraycopy(decodedData, 0, bytes, 0, i * 3);
                            bytes[byteIndex]     = (byte)((b1 << 2) | (b2 >> 4));
                            bytes[byteIndex + 1] = (byte)((((b2 & 0xF) << 4) | ((b3 >> 2) & 0xF)));

                            return bytes;
                        }
                    }

                    // Bad encoding
                    return bytes;
                }

                // Empty string has empty byte array
                bytes = new byte[0];
            }
        }

        return bytes;

    }

    /**
     * Strips out whitespace characters from a char array and returns
     * the new length
     * @param characters the character array to strip.
     * @return char array length after whitespace stripped
     */
    private static int stripWhitespace(char[] characters) {

        // Null input counts as length 0.
        if (characters != null) {
            int sourceIndex = 0;
            int destinationIndex = 0;
            int len = characters.length;
            while (sourceIndex < len) {
                char ch = characters[sourceIndex];
                if (!isWhitespace(ch)) {
                    // The destination never passes the source, so overwriting in place loses no
                    // unread character.
                    characters[destinationIndex++] = characters[sourceIndex];
                }
                sourceIndex++;
            }
            return destinationIndex;
        } else {
            return 0;
        }

    }

}
