package camera3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.util.Range;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParameterMarshalersTest {

    @Test
    public void arraysAreWrittenAsCommaListsAndReadBackIntoPrimitiveArrays() {
        ParameterMarshalers.Marshaler<int[]> marshaler = ParameterMarshalers.getMarshaler(TypeToken2.of(int[].class));

        assertEquals("1,2,3", marshaler.marshal(new int[] {1, 2, 3}));
        assertArrayEquals(new int[] {4, 5}, marshaler.unmarshal("4,5"));
    }

    @Test
    public void aRangeTokenCapturedByAnAnonymousSubclassFindsTheRangeMarshaler() {
        ParameterMarshalers.Marshaler<Range<Integer>> marshaler =
                ParameterMarshalers.getMarshaler(new TypeToken2<Range<Integer>>() {
                });

        assertEquals("(15,30)", marshaler.marshal(new Range<>(15, 30)));
        assertEquals(new Range<>(7, 24), marshaler.unmarshal("(7,24)"));
    }
}
