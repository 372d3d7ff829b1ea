package shopserver;

/**
 * The shop server stand-in's paths for the personal centre, messages, fans, beans, collections, coupons, bank card and withdrawing (jobs J18 to J25).
 */
class PersonalApi {

    void routes(ShopServer s) {
    }
}
