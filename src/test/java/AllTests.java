import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/** Every test shares one MIDlet in one host, so Exit, which ends it, comes last. */
@RunWith(Suite.class)
@Suite.SuiteClasses({WirelessControlTest.class, AboutTest.class, ExitTest.class})
public class AllTests {
}
