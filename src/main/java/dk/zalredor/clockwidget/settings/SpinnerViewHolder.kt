package dk.zalredor.clockwidget.settings

/**
 * The spinner row (spinner_item) is the dropdown text field.
 */
typealias SpinnerViewHolder = TextFieldViewHolder
