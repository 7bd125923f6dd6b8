/*
 * Checks the JCE binary codec in JceOutputStream and JceInputStream, both through server structs
 * and through hand-written tagged fields. Each value is written under a numeric tag and read back
 * by asking for that tag with a default and a required flag. The tests cover round trips of nested
 * structs, lists and maps; the byte size chosen for each integer; skipping of tags a reader does
 * not ask for, including inside nested structs; and defaults, nulls or an IllegalStateException
 * when a tag is absent.
 */
package com.duowan.taf.jce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dallevex.MaiMai.GetUsrCardRsp;
import com.dallevex.MaiMai.GiftInfo;
import com.dallevex.MaiMai.RoomInfo;
import com.dallevex.MaiMai.RoomSeatInfo;
import com.dallevex.MaiMai.RoomUserInfo;
import com.dallevex.MaiMai.UserInfo;
import com.dallevex.MaiMai.UsrPhoto;
import com.dallevex.MaiMai.WSHeartBeat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class JceCodecTest {

    /**
     * Builds a string of n copies of c, used for the long strings and map values below.
     */
    private static String repeat(char c, int n) {
        char[] chars = new char[n];
        Arrays.fill(chars, c);
        return new String(chars);
    }

    @Test
    public void serverStructsRoundTripWithNestedStructsListsAndMaps() {
        GetUsrCardRsp card = new GetUsrCardRsp();
        card.tInfo = new UserInfo(70000000001L, 1, 3, "nick", "sign", "a.png", 1, 19900101,
                "", "", "CN", "city", "zh", 0, 5001);
        card.lMMId = 5001;
        card.sMRoomName = "room \u623f\u95f4";
        // A negative value makes the round trip cover signed integers.
        card.iFansNum = -40000;
        card.vPhotos = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            UsrPhoto photo = new UsrPhoto();
            photo.iPos = i;
            photo.sUrl = "p" + i + ".jpg";
            photo.iTime = 1500000000 + i;
            card.vPhotos.add(photo);
        }
        card.mGifts = new HashMap<>();
        card.mGifts.put(1, 10);
        // A zero map value must survive the round trip as a real entry.
        card.mGifts.put(2, 0);
        card.vGiftInfos = new ArrayList<>();
        GiftInfo gift = new GiftInfo();
        gift.iGiftId = 9;
        gift.iGiftPrice = 520;
        card.vGiftInfos.add(gift);

        GetUsrCardRsp cardBack = new GetUsrCardRsp();
        cardBack.readFrom(new JceInputStream(card.toByteArray()));
        // Relies on the struct's equals comparing every field, nested lists and maps included.
        assertEquals(card, cardBack);
        assertEquals("p2.jpg", cardBack.vPhotos.get(2).sUrl);

        RoomInfo room = new RoomInfo();
        room.lUid = 42;
        room.sName = "hall";
        room.bLocked = false;
        room.mPermissions = new HashMap<>();
        // The key 70000000001 is beyond int range, so the map's keys round trip as longs.
        room.mPermissions.put(70000000001L, 2);
        room.mSeatInfos = new HashMap<>();
        for (int i = 1; i <= 2; i++) {
            RoomSeatInfo seat = new RoomSeatInfo();
            seat.iId = i;
            seat.eState = i;
            room.mSeatInfos.put(i, seat);
        }
        room.tOwnerInfo = new RoomUserInfo();
        room.tOwnerInfo.lUid = 42;
        room.tOwnerInfo.sNickName = "owner";

        RoomInfo roomBack = new RoomInfo();
        roomBack.readFrom(new JceInputStream(room.toByteArray()));
        assertEquals(room, roomBack);
        assertEquals(2, roomBack.mSeatInfos.get(2).eState);

        StringBuilder text = new StringBuilder();
        // display renders fields as text at indent 0; the owner's nick name shows that nested
        // structs are printed too.
        roomBack.display(text, 0);
        assertTrue(text.toString(), text.toString().contains("sNickName: owner"));
    }

    @Test
    public void integersTakeTheSmallestWidthAndStringsTheirLength() {
        // Each single write at tag 1 takes one header byte plus the value. 0 takes the header
        // alone (1 byte); 100 adds 1 byte (2); -1000 adds 2 (3); 100000 adds 4 (5); 1L << 40 is
        // beyond int range and adds 8 (9).
        long[] values = {0, 100, -1000, 100000, 1L << 40};
        int[] sizes = {1, 2, 3, 5, 9};
        String longText = repeat('x', 300);
        JceOutputStream os = new JceOutputStream(0);
        for (int i = 0; i < values.length; i++) {
            JceOutputStream one = new JceOutputStream(0);
            one.write(values[i], 1);
            assertEquals("bytes for " + values[i], sizes[i], one.toByteArray().length);
            // The same values also go into one shared stream at tags 0 to 4, for reading back
            // below.
            os.write(values[i], i);
        }
        os.write(7, 20);
        os.write(longText, 21);
        os.write(new byte[] {1, 2, 3}, 22);
        // The first field is 0 at tag 0, so the stream starts with a single ZERO_TAG header byte
        // and no payload.
        assertEquals(JceStruct.ZERO_TAG, os.toByteArray()[0]);

        // Reads from the buffer's backing array rather than a trimmed copy; the reads below still
        // find each tag in order.
        JceInputStream is = new JceInputStream(os.getByteBuffer().array());
        for (int i = 0; i < values.length; i++) {
            // The long default selects the long reader, and required true makes a missing tag an
            // error.
            assertEquals(values[i], is.read(-1L, i, true));
        }
        assertEquals(7, is.read(0, 20, true));
        assertEquals(longText, is.readString(21, true));
        // The empty byte array only chooses the byte-array reader.
        assertArrayEquals(new byte[] {1, 2, 3}, is.read(new byte[0], 22, true));
    }

    @Test
    public void unknownFieldsAreSkippedAlsoInsideNestedStructs() {
        JceOutputStream os = new JceOutputStream(0);
        // Tags 0 to 6 hold an int, a struct, a list, a map with a 400-character value, bytes, a
        // struct and an int. The reader asks only for 0, 5 and 6, so tags 1 to 4 must be skipped
        // whole.
        os.write(1, 0);
        os.write(new UserInfo(), 1);
        ArrayList<GiftInfo> gifts = new ArrayList<>();
        gifts.add(new GiftInfo());
        os.write(gifts, 2);
        HashMap<String, String> cookies = new HashMap<>();
        cookies.put("k", repeat('v', 400));
        os.write(cookies, 3);
        os.write(new byte[] {9}, 4);
        RoomSeatInfo seat = new RoomSeatInfo();
        seat.iId = 3;
        seat.eMIC = 1;
        seat.eState = 2;
        os.write(seat, 5);
        os.write(42, 6);

        JceInputStream is = new JceInputStream(os.toByteArray());
        assertEquals(1, is.read(0, 0, true));
        // A heartbeat knows only tag 0, so the seat's tags 1 and 2 are skipped up to its end mark.
        WSHeartBeat beat = (WSHeartBeat) is.read(new WSHeartBeat(), 5, true);
        // The seat's iId, 3, is at tag 0 and therefore lands in the heartbeat's iState.
        assertEquals(3, beat.iState);
        // Reading tag 6 after the nested struct shows the skip stopped exactly at the seat's end
        // mark.
        assertEquals(42, is.read(0, 6, true));
    }

    @Test
    public void absentFieldsKeepDefaultsAndAbsentRequiredFieldsFail() {
        JceOutputStream os = new JceOutputStream(0);
        os.write(5, 2);
        JceInputStream is = new JceInputStream(os.toByteArray());
        // Tag 1 was never written, so the default 7 comes back, and reading still goes on to find
        // tag 2.
        assertEquals(7, is.read(7, 1, false));
        assertEquals(5, is.read(0, 2, false));
        // Absent optional string and struct tags return null rather than the default objects.
        assertNull(is.readString(3, false));
        assertNull(is.read(new GiftInfo(), 4, false));
        try {
            // A required tag that is absent throws IllegalStateException, and the message names
            // the tag.
            is.read(0, 5, true);
            fail("absent required tag read");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("tag 5"));
        }

        GiftInfo gift = new GiftInfo();
        gift.iGiftPrice = 99;
        // Empty input leaves the preset 99 in place, because readFrom keeps field values for tags
        // it does not find.
        gift.readFrom(new JceInputStream(new byte[0]));
        assertEquals(99, gift.iGiftPrice);
    }
}
