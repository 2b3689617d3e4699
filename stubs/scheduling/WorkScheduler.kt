// Stand-in for Google data transport's work scheduler type.
package scheduling

interface WorkScheduler
