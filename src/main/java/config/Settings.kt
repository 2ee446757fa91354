/*
 * Stateless class with no members, taken as the settings argument of Pipeline.findCurrent.
 */
package config

class Settings
