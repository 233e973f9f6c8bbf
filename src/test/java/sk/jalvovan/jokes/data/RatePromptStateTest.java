package sk.jalvovan.jokes.data;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import org.junit.Test;

public class RatePromptStateTest {
  @Test public void storedStateWithoutShowPointKeepsTheDefaultOfThreeLaunches() {
    RatePromptState state = new Gson().fromJson("{\"numberOfLaunches\":2,\"wasShown\":false}", RatePromptState.class);
    assertEquals(3, state.getShowPoint());
    assertEquals(2, state.getNumberOfLaunches());
  }
}
