package shopserver;

/**
 * The shop server stand-in's paths for community buying, sharing, upgrade orders, the coupon after sign-up and push (jobs J36 to J41).
 */
class CommunityApi {

    void routes(ShopServer s) {
    }
}
