package andrzej.pl.aessentialsmysql;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

/**
 * Writes the client brand message: a protocol string is a VarInt length of its UTF-8 bytes, then
 * the bytes.
 */
public final class PluginMessageCodec {

    private PluginMessageCodec() {
    }

    public static void writeString(String text, ByteBuf buf) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        int length = bytes.length;
        // Seven bits a byte, lowest first; the high bit says that another byte follows.
        while ((length & ~0x7F) != 0) {
            buf.writeByte((length & 0x7F) | 0x80);
            length >>>= 7;
        }
        buf.writeByte(length);
        buf.writeBytes(bytes);
    }

    /** The readable bytes of the buffer, leaving it as it was. */
    public static byte[] toBytes(ByteBuf buf) {
        byte[] bytes = new byte[buf.readableBytes()];
        buf.getBytes(buf.readerIndex(), bytes);
        return bytes;
    }
}
