package co.prirotro.live.ui;

import static org.junit.Assert.assertTrue;

import co.prirotro.live.AppTest;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void startLoadsConfigAndShowsLogin() {
        assertTrue(driver.launch() instanceof SplashActivity);
        driver.await("the login screen", () -> driver.top(LoginActivity.class));
    }
}
