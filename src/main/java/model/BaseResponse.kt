package model

/**
 * A reply the app only tells apart by its type (logout, account deletion, flag updates); its
 * title and message are never read, so none of its fields is kept.
 */
class BaseResponse
