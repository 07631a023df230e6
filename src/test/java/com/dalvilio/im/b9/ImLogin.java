package com.dalvilio.im.b9;

import android.app.Application;
import android.content.ComponentName;

import com.dalvilio.im.TestServer;
import com.dalvilio.im.data.account.AccountManager;
import com.dalvilio.im.imlib.service.IMService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;
import server.Store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logs a new user of 阳光花园 in through the IM service, as the login screen does, with the named friends. */
final class ImLogin {
    static IMService service;

    /** Returns the user, then the friends. */
    static Store.User[] login(StubServer server, String... friends) throws Exception {
        Store.User[] users = new Store.User[friends.length + 1];
        for (int i = 0; i < users.length; i++) {
            users[i] = server.store().addUser("1390000000" + i, "pw");
            users[i].depart = 1;
            if (i > 0) {
                users[i].nickname = friends[i - 1];
                users[i].friends.add(users[0].id);
                users[0].friends.add(users[i].id);
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        final IMService s = service = Robolectric.setupService(IMService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, IMService.class), s.onBind(null));
        s.getLoginManager().login(users[0].phone, "pw", true, true);
        assertTrue(TestServer.idleUntil(() -> s.getContactManager().isContactsReady() && !s.getGroupManager().getGroups().isEmpty()));
        AccountManager.getInstance().setUser(s.getLoginManager().getLoginUser());
        return users;
    }
}
