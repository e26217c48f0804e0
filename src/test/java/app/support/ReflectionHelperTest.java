package app.support;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ReflectionHelperTest {

    static class Greeter {
        private String greet(String name) {
            return "hello " + name;
        }
    }

    @Test
    public void aPrivateMethodWithTheArgumentsExactTypesIsInvoked() {
        assertEquals("hello you", ReflectionHelper.invokeMethod(new Greeter(), "greet", "you"));
    }
}
