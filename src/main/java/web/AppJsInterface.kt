package web

/**
 * The object the in-app web view hands its pages as window.appInterface. The app's code calls no
 * member on it, so it declares none.
 */
class AppJsInterface
