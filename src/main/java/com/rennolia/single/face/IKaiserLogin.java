/*
 * Login operations of a login SDK; the two support checks say whether logout and game-info
 * submission are offered.
 */
package com.rennolia.single.face;

import com.rennolia.single.entry.GameInfo;

public interface IKaiserLogin {
	void login(IKaiserCallback callback);

	boolean supportLogout();

	void logout();

	boolean supportSubmitGameInfo();

	void submitGameInfo(GameInfo gameInfo);
}
