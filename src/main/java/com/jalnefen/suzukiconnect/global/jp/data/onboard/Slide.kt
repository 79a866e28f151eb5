/*
 * Holds a slide's heading, subheading, image number and, when given, button text.
 */
package com.jalnefen.suzukiconnect.global.jp.data.onboard

class Slide {
    var heading : String
    var subHeading: String
    var image : Int
    lateinit var buttonText : String

    constructor(heading: String, subHeading: String, image: Int, buttonText: String) {
        this.heading = heading
        this.subHeading = subHeading
        this.image = image
        this.buttonText = buttonText
    }

    /**
     * This constructor leaves buttonText unset, so reading it before assigning throws
     * UninitializedPropertyAccessException.
     */
    constructor(heading: String, subHeading: String, image: Int) {
        this.heading = heading
        this.subHeading = subHeading
        this.image = image
    }

}
