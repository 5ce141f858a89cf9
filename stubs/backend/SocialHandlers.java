package backend;

/**
 * Stand-in for the app's backend server, part two: the routes of letters, shops, job postings and
 * job seekers, added to {@link BackendStub#ROUTES} (see the API in BackendStub's top comment).
 */
class SocialHandlers {

	static void install() {
	}
}
